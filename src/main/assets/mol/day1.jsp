<h2>Ngày 1</h2>
