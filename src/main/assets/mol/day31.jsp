<h2>Ngày 31</h2>
