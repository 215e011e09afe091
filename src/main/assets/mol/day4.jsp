<h2>Ngày 4</h2>
