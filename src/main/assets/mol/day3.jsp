<h2>Ngày 3</h2>
